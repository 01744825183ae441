/*
 * Starts the given activity class through an explicit Intent, with the QrGenerator serving as both
 * the context and the starter.
 */
package qrgen;

import android.content.Intent;

import com.ralvavio.adimov.qrscanner.qrgenerating.QrGenerator;

public final class ActivityLauncher {

  public static void launch(QrGenerator generator, Class<?> activityClass) {
    generator.startActivity(new Intent(generator, activityClass));
  }
}
