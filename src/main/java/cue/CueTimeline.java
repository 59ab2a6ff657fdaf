/*
 * A timed cue list holding at most one cue, which applies from time zero onward, with a single
 * event at time 0; EMPTY is the shared instance with no cue.
 */
package cue;

import checks.Checks;
import timedtext.CueEntry;
import timedtext.TimedCueList;

import java.util.Collections;
import java.util.List;

public final class CueTimeline implements TimedCueList {

  public static final CueTimeline EMPTY = new CueTimeline();

  public final List<CueEntry> cues;

  public CueTimeline() {
    cues = Collections.emptyList();
  }

  public CueTimeline(CueEntry cue) {
    cues = Collections.singletonList(cue);
  }

  @Override
  public List<CueEntry> cuesAt(long timeUs) {
    // Negative times get no cues; time 0 and later get the held cue, or an empty list for EMPTY.
    return timeUs >= 0 ? cues : Collections.emptyList();
  }

  @Override
  public long eventTimeAt(int index) {
    // Index 0 is the only event, so any other index fails the check.
    Checks.require(index == 0);
    return 0;
  }

  @Override
  public int eventCount() {
    return 1;
  }

  @Override
  public int nextEventIndex(long timeUs) {
    // Before time 0 the next event is index 0; from 0 onward none remains, which is returned as
    // -1.
    return timeUs < 0 ? 0 : (-1);
  }

}
