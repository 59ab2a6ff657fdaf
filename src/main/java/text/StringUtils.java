package text;

/**
 * VideoCreatingActivity's name for util.StringUtil; it adds nothing of its own.
 */
public class StringUtils extends util.StringUtil {
}
