package unnamed;

public final class SpecialAdapterC extends ConfigBase {
    public SpecialAdapterC(ConfigParams configParams) {
        super(configParams);
    }
}
