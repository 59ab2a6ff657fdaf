package timedtext;

/** One timed-text cue: the text shown while the cue is active. */
public class CueEntry {

  public final CharSequence text;

  public CueEntry(CharSequence text) {
    this.text = text;
  }

}
