// Stand-in for g.h_2, the obfuscated name of androidx.appcompat.app.AppCompatActivity.
package g;

import androidx.appcompat.app.AppCompatActivity;

/** The AppCompat activity under its obfuscated name; everything is in AppCompatActivity. */
public class h_2 extends AppCompatActivity {
}
