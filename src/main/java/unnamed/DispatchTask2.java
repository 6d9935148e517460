/*
 * On run, refreshes the target handler's side menu and then acts on the request by task type. Type
 * 0 copies the background image. Type 1 shows and validates the update notes, prepares, requires
 * the request key and loads the background. Any other value processes the request.
 */
package unnamed;

public final class DispatchTask2 implements Runnable{
public final int taskType;
public final RequestData request;
public final DispatchTarget target;
public DispatchTask2(DispatchTarget target, RequestData request, int taskType)
{
	this.taskType=taskType;
	this.request=request;
	this.target=target;
}
@Override
public final void run()
{
	final int taskType;
	final MessageHandler message;
	final RequestData request;
	taskType=this.taskType;
	request=this.request;
	message=this.target.handler;
	switch(taskType)
	{
		case 0:message.updateSideMenu();
		message.copyBackgroundImage(request);
		break;
		case 1:message.updateSideMenu();
		message.showUpdateNotes().validate();
		message.prepare();
		Checks.requireValue(request.key);
		message.loadBackground(request);
		break;
		default:message.updateSideMenu();
		message.process(request);
	}
}
}
