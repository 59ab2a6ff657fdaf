package timedtext;

import java.util.List;

/** Cues that change at a list of event times (in microseconds). */
public interface TimedCueList {

  /** The cues shown at the given time. */
  List<CueEntry> cuesAt(long timeUs);

  /** The time of the event at the given index. */
  long eventTimeAt(int index);

  /** How many events there are. */
  int eventCount();

  /** The index of the first event after the given time, or -1 when there is none. */
  int nextEventIndex(long timeUs);

}
