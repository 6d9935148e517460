package unnamed;

public class LocalizedText {

    public final ValueHolder value;

    public LocalizedText(BaseFragment fragment) {
        value=new ValueHolder((ValueSource)fragment.source);
    }
}
