/*
 * Supplies a value built from the scheduler's component, chosen by mode.
 */
package unnamed;

public final class OptionalSupplier implements ValueSupplier {
public final int mode;
public final SocketTaskScheduler provider;
public OptionalSupplier(SocketTaskScheduler provider, int mode)
{
	this.mode=mode;
	this.provider=provider;
}
@Override
public final Object createOptionalValue()
{
	final ComponentConfig config;
	final ConfigWrapper wrapper;
	final SocketTaskScheduler provider;
	provider=this.provider;
	switch(mode)
	{
	// Mode 0 never returns null: a missing component is replaced by a new DefaultComponentConfig,
	// and either one is wrapped with the default values.
	case 0:
	config=(ComponentConfig) provider.component;
	if(config != null)
		{
		wrapper=new ConfigWrapper(config,DefaultValues.DEFAULT);
		}
		else
		{
		wrapper=new ConfigWrapper(new DefaultComponentConfig(), DefaultValues.DEFAULT);
		}
		return wrapper;
	// Every other mode returns the raw component, which may be null.
	default:
		return (ComponentConfig) provider.component;
	}
}
}
