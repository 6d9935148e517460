package unnamed;

public final class SessionAdapter extends RequestBase {

    public SessionAdapter(GeneratedMessageLite2 inputParams) {
        super(inputParams);
    }
}
