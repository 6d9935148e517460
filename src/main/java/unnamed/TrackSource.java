package unnamed;

/**
 * Contract for a media source that is prepared with a listener and a start position, and is then
 * asked to seek, adjust positions, select tracks into streams, and report its track groups and
 * read position.
 */
public interface TrackSource extends ContinuousLoader {
    void prepare(SourceEventListener listener, long position);

    long seekTo(long position);

    long adjustPosition(long position, SeekParams seekParams);

    long selectTracks(IndexMap[] selections, boolean[] retainFlags, TrackStream[] streams, boolean[] resetFlags, long position);

    void discard(long position);

    void checkError();

    TrackGroupList getTrackGroups();

    long readPosition();
}
