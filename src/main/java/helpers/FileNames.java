package helpers;

/**
 * MyCreationActivity's name for views.ViewUtils (inflate); it adds nothing of its own.
 */
public class FileNames extends views.ViewUtils {
}
