/*
 * Settings callback that, when settings change, applies them for the result's receiver id using
 * the context and handler stored at construction.
 */
package unnamed;

import android.content.Context;

public final class SettingsChangeHandler extends SettingsCallback
{
public final Context context;
public final SettingsHandler settingsHandler;
public SettingsChangeHandler(SettingsHandler settingsHandler, Context context)
{
	super();
	this.context=context;
	this.settingsHandler=settingsHandler;
}
@Override
public final void onSettingsChanged(SettingsResult collectResultExtra)
{
	// A null result is ignored, so applySettings runs only with a receiver id taken from an actual
	// result.
	if(collectResultExtra==null)
	{
		return;
	}
	final Context context;
	final String receiverId;
	final SettingsHandler settingsHandler;
	context=this.context;
	receiverId=collectResultExtra.receiverId;
	settingsHandler=this.settingsHandler;
	settingsHandler.applySettings(context,receiverId,true,true);
}
}
