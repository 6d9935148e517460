package unnamed;

public final class ConfigAdapter extends ConfigBase {

    public ConfigAdapter(ConfigParams params) {
        super(params);
    }
}
