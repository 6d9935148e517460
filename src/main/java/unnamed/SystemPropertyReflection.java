/*
 * Looks up android.os.SystemProperties by reflection once, when the class loads, and keeps only
 * its get(String, String) method in systemPropertyGet.
 */
package unnamed;

import java.lang.reflect.Method;

public abstract class SystemPropertyReflection
{

	public static final Method systemPropertyGet;

	static
	{
		Method get = null;
		try
		{
			Class<?> SPClass = Class.forName("android.os.SystemProperties");
			get = SPClass.getMethod("get", new Class[]{String.class, String.class});
			// The typed getters are only looked up, not kept
			SPClass.getMethod("getInt", new Class[]{String.class, int.class});
			SPClass.getMethod("getLong", new Class[]{String.class, long.class});
			SPClass.getMethod("getBoolean", new Class[]{String.class, boolean.class});
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Assigned in finally, so the field is always set. It is null if the class or get is
			// missing, but still holds the get method when a later typed lookup fails.
			systemPropertyGet = get;
		}
	}
}
