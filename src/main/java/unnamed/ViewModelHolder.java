/*
 * Plain container of sixteen public mutable fields, five ByteSink2 and eleven ModelSlot, with no
 * behavior of its own. Each field stays null until something assigns it.
 */
package unnamed;

public final class ViewModelHolder implements ModelContainer {
    public ByteSink2 firstSink;
    public ByteSink2 secondSink;
    public ModelSlot firstSlot;
    public ModelSlot secondSlot;
    public ByteSink2 thirdSink;
    public ModelSlot thirdSlot;
    public ByteSink2 fourthSink;
    public ModelSlot fourthSlot;
    public ByteSink2 fifthSink;
    public ModelSlot fifthSlot;
    public ModelSlot sixthSlot;
    public ModelSlot seventhSlot;
    public ModelSlot eighthSlot;
    public ModelSlot ninthSlot;
    public ModelSlot tenthSlot;
    public ModelSlot eleventhSlot;
}
