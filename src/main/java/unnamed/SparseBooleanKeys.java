/*
 * Gives SparseBooleanArray wrappers value-based equality and hashing. Below API 24 only the keys
 * count; from API 24 on, the array's own equals and hashCode are used.
 */
package unnamed;

import android.os.Build;
import android.util.SparseBooleanArray;

import java.util.Objects;

public final class SparseBooleanKeys {

	public final SparseBooleanArray values;

	public SparseBooleanKeys(SparseBooleanArray values)
	{
		this.values = values;
	}

	public final int keyAt(int index)
	{
		// An index outside 0 to size minus 1 throws IndexOutOfBoundsException before the array is
		// read.
		Objects.checkIndex(index, this.values.size());
		return this.values.keyAt(index);
	}

	@Override
	public final boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}
		if (!(o instanceof SparseBooleanKeys))
		{
			return false;
		}
		SparseBooleanKeys other = (SparseBooleanKeys) o;
		SparseBooleanArray otherValues = other.values;
		if (Build.VERSION.SDK_INT < 24)
		{
			if (values.size() != otherValues.size())
			{
				return false;
			}
			// Keys are matched position by position, and the boolean values are not compared.
			for (int i = 0; i < values.size(); i++)
			{
				if (keyAt(i) != other.keyAt(i))
				{
					return false;
				}
			}
			return true;
		}
		return this.values.equals(otherValues);
	}

	@Override
	public final int hashCode()
	{
		if (Build.VERSION.SDK_INT < 24)
		{
			// The hash is seeded with the size, so keys 2 and 5 give (2*31+2)*31+5 = 1989.
			int hashCode = values.size();
			for (int i = 0; i < values.size(); i++)
			{
				hashCode = (hashCode * 31) + keyAt(i);
			}
			return hashCode;
		}
		return this.values.hashCode();
	}
}
