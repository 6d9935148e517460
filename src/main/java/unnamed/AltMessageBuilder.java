package unnamed;

public final class AltMessageBuilder extends BaseResponse {
    public AltMessageBuilder(ResponseArgs args) {
        super(args);
    }
}
