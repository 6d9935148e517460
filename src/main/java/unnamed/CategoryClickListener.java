/*
 * Click handler for the category editor. With any non-zero action type it validates the trimmed
 * name and saves it, choosing the path from the list name and mode. Outside the global manager
 * list, "edit" renames and recolors the category in its list, "mycat" returns the name to the
 * caller, and any other mode adds the category after a duplicate check. For the global manager
 * list, edit mode rewrites names and colors directly in the myitems and main tables. Every save
 * path except a rejected duplicate finishes the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.rarepebble.colorpicker.ColorPickerView;
import com.jalmetra.einkaufszettelmitspracheingabe.Create_categorie_Activity;
import com.jalmetra.einkaufszettelmitspracheingabe.MainListActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.R;

// actionType 0 opens the color picker, any other value saves the category
public final class CategoryClickListener implements View.OnClickListener
{
public final int actionType;
public final Create_categorie_Activity activity;
public CategoryClickListener(Create_categorie_Activity activity, int actionType)
{
	this.actionType=actionType;
	this.activity=activity;
}
@Override
public final void onClick(View view)
{
	final int actionType;
	final Create_categorie_Activity activity;
	final int savedColor;
	final ListHelper listHelper;
	final AlertDialog.Builder alertDialogBuilder;
	final LayoutInflater inflater;
	final String newName;
	final String previousName;
	final String managerList;
	final String listName;
	boolean nameUnchanged;
	final String editMode;
	final String mode;
	String currentList;
	Intent intent;
	actionType=this.actionType;
	activity=this.activity;
	if(actionType!=0)
	{
		savedColor=activity.categoryColor;
		listHelper=activity.listHelper;
		if(!activity.nameInput.getText().toString().trim().isEmpty())
		{
		//NachsehenDerEingabe
		newName=activity.nameInput.getText().toString().trim();
		previousName=activity.categoryName;
		// Runs on every save path before the branches, with the previous name, the new name and
		// the chosen color.
		listHelper.updateCategory(activity,savedColor,previousName,newName);
		managerList="GLOBAL_MANAGER";
		listName=activity.listName;
		// A null list name is handled like any ordinary list, not like the global manager.
		if(listName==null||!listName.equals(managerList))
		{
		//ArtDerEintragUnterscheidung
		if(!activity.mode.equals("mycat"))
		{
		editMode="edit";
		mode=activity.mode;
		if(mode.equals(editMode))
		{
		//BearbeitungsEinstellungen
		listHelper.renameCategoryInList(activity,activity.categoryName,activity.listName,newName);
		currentList=activity.listName;
		listHelper.updateCategoryColor(activity,activity.categoryColor,newName,currentList);
		intent=new Intent(activity,MainListActivity.class);
		// This extra marks the list as changed for MainListActivity; the add path stores the same
		// key as a preference instead.
		intent.putExtra("FireBaseUploadList",true);
		// An existing MainListActivity is brought forward instead of a new one being created.
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		activity.startActivity(intent);//zurück zur Hauptseite
		activity.finish();
		}
		else
		{
		//prüfenOb Eintrag schon vorhanden ist
		if(ListHelper.containsItem(1,newName,listHelper.getCategories(activity,activity.listName)))
		{
		// The message is built as the name, a space, then the already-present text.
		UiUtils.showSnackbar(activity,activity.findViewById(R.id.cat_create_root),null,MiscUtils.newBuilderWith2(newName," ").append(activity.getResources().getString(R.string.item_vorhanden)).toString(),R.color.snackbar_blue,activity.getResources().getInteger(R.integer.snackbar_long));
		UiUtils.hideKeyboard(activity);
		}
		else
		{
		listHelper.addCategory(activity,newName,activity.listName,true,true,activity.categoryColor);
		activity.preferences.edit().putBoolean("FireBaseUploadList",true).apply();
		activity.finish();
		}}
		}
		else
		{
		// mycat mode returns the new name to the caller with RESULT_OK instead of saving it
		// to a list.
		intent=new Intent();
		intent.putExtra("createdCatName",newName);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
		}
		}
		else
		{
		// Global manager list: only edit mode changes data; any other mode just closes the screen.
		if(activity.mode.equals("edit"))
		{
		activity.getIntent().getIntExtra("backcolor",0);
		// Captured before the rename so the old category entry is removed afterwards only when the
		// name really changed.
		nameUnchanged=newName.equals(activity.categoryName);
		final int categoryColor=activity.categoryColor;
		final String oldName=activity.categoryName;
		final DatabaseHelper database=listHelper.databaseHelper;
		Log.i("DEBUG","ListHelper | updateCategoryInItems()");
		// rename the category in the stored items and update its color
		final String newNameEscaped=newName.replace("'","''");
		String oldNameEscaped=null;
		if(oldName!=null)
		{
		oldNameEscaped=oldName.replace("'","''");
		}
		// Renaming happens only when there was an old name and it differs from the new one; the
		// stored items' last category and the category row in main both switch to the new name.
		if(oldNameEscaped!=null&&!oldNameEscaped.equals(newNameEscaped))
		{
		database.execSql(activity,StringBuilders.concat("UPDATE myitems SET last_cat='",newNameEscaped,"' WHERE last_cat='",oldNameEscaped,"'"));
		database.execSql(activity,StringBuilders.appendAndBuild(new StringBuilder("UPDATE main SET name='").append(newNameEscaped),"' WHERE name='",oldNameEscaped,"' AND is_category='true'"));
		}
		// Runs after the rename, so the subquery already finds the items under the new name; the
		// items are recolored first, then the category row itself.
		database.execSql(activity,"UPDATE main SET cat_color="+categoryColor+" WHERE name IN (SELECT name FROM myitems WHERE last_cat='"+newNameEscaped+"')");
		database.execSql(activity,StringBuilders.appendAndBuild(new StringBuilder("UPDATE main SET cat_color=").append(categoryColor)," WHERE name='",newNameEscaped,"' AND is_category='true'"));
		if(!nameUnchanged)
		{
		listHelper.removeCategory(activity,activity.categoryName);
		}
		activity.finish();
		}
		else
		{
		activity.finish();
		}
		}
		}
		else
		{
		// Empty or whitespace-only input shows the red prompt and leaves the screen open.
		UiUtils.showSnackbar(activity,activity.findViewById(R.id.cat_create_root),null,activity.getResources().getString(R.string.prompt_no_input),R.color.snackbar_red,activity.getResources().getInteger(R.integer.snackbar_long));
		}}
	else
	{
		final int color=activity.categoryColor;
		final TextView list=activity.colorPreview;
		UiUtils.hideKeyboard(activity);
		alertDialogBuilder=new AlertDialog.Builder(new ContextThemeWrapper(activity,R.style.alert_style));
		inflater=activity.getLayoutInflater();
		alertDialogBuilder.setView(inflater.inflate(R.layout.color_picker_dialog,null));
		alertDialogBuilder.setCancelable(true);
		alertDialogBuilder.setPositiveButton(activity.getResources().getString(android.R.string.ok),new ColorPickerClickListener(list,0,activity));
		alertDialogBuilder.setNegativeButton(activity.getResources().getString(android.R.string.cancel),new ColorPickerCancelListener(activity,1));
		// create alertdialog and show it
		AlertDialog colorPickerDialog=alertDialogBuilder.create();
		colorPickerDialog.show();
		// The picker view is looked up after show(), when the dialog's layout is in place, and is
		// then preset to the current category color.
		activity.colorPickerView=colorPickerDialog.findViewById(R.id.colorpickerview);
		activity.colorPickerView.setColor(color);
	}
}
}
