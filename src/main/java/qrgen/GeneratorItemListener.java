/*
 * Turns a tap on an item in the QR generator's list into the matching input screen. Each position
 * from 0 to 10 starts one entry activity through an explicit Intent, with the QrGenerator as
 * context. The checks are separate ifs rather than else-ifs, but each compares the same position
 * against a different constant, so at most one matches.
 */
package qrgen;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralvavio.adimov.qrscanner.qrgenerating.BizCardEnterActivity;
import com.ralvavio.adimov.qrscanner.qrgenerating.GeoLocationEnterActivity;
import com.ralvavio.adimov.qrscanner.qrgenerating.MailEnterActivity;
import com.ralvavio.adimov.qrscanner.qrgenerating.MarketEnterActivity;
import com.ralvavio.adimov.qrscanner.qrgenerating.MeCardEnterActivity;
import com.ralvavio.adimov.qrscanner.qrgenerating.MmsEnterActivity;
import com.ralvavio.adimov.qrscanner.qrgenerating.QrGenerator;
import com.ralvavio.adimov.qrscanner.qrgenerating.SmsEnterActivity;
import com.ralvavio.adimov.qrscanner.qrgenerating.TelEnterActivity;
import com.ralvavio.adimov.qrscanner.qrgenerating.UrlEnterActivity;
import com.ralvavio.adimov.qrscanner.qrgenerating.VcardEnterActivity;
import com.ralvavio.adimov.qrscanner.qrgenerating.WifiEnterActivity;

public final class GeneratorItemListener implements AdapterView.OnItemClickListener {

  public final QrGenerator generator;

  /**
   * The generator serves both as the Intent's context and as the activity that calls
   * startActivity.
   */
  public GeneratorItemListener(QrGenerator generator) {
    this.generator = generator;
  }

  @Override
  public final void onItemClick(AdapterView p0, View view, int position, long id) {

    // Positions are fixed indexes: if the list's items are reordered or one is inserted, every
    // later check here must move with them.
    if (position == 0) {
      Intent i5 = new Intent(this.generator, MailEnterActivity.class);
      QrGenerator qrGenerator = this.generator;
      qrGenerator.startActivity(i5);
    }
    if (position == 1) {
      Intent i3 = new Intent(this.generator, UrlEnterActivity.class);
      QrGenerator qrGenerator = this.generator;
      qrGenerator.startActivity(i3);
    }

    if (position == 2) {
      Intent teln = new Intent(this.generator, TelEnterActivity.class);
      QrGenerator qrGenerator = this.generator;
      qrGenerator.startActivity(teln);
    }

    if (position == 3) {
      Intent sms = new Intent(this.generator, SmsEnterActivity.class);
      QrGenerator qrGenerator = this.generator;
      qrGenerator.startActivity(sms);
    }

    if (position == 4) {
      Intent geo = new Intent(this.generator, GeoLocationEnterActivity.class);
      QrGenerator qrGenerator = this.generator;
      qrGenerator.startActivity(geo);
    }

    if (position == 5) {
      Intent mecard = new Intent(this.generator, MeCardEnterActivity.class);
      QrGenerator qrGenerator =  this.generator;
      qrGenerator.startActivity(mecard);
    }

    if (position == 6) {
      Intent bizcard = new Intent(this.generator, BizCardEnterActivity.class);
      QrGenerator qrGenerator =  this.generator;
      qrGenerator.startActivity(bizcard);
    }

    if (position == 7) {
      Intent mms = new Intent(this.generator, MmsEnterActivity.class);
      QrGenerator qrGenerator = this.generator ;
      qrGenerator.startActivity(mms);
    }
    if (position == 8) {
      Intent wifi = new Intent(this.generator, WifiEnterActivity.class);
      QrGenerator qrGenerator = this.generator;
      qrGenerator.startActivity(wifi);
    }

    if (position == 9) {
      Intent vcard = new Intent(this.generator, VcardEnterActivity.class);
      QrGenerator qrGenerator = this.generator;
      qrGenerator.startActivity(vcard);
    }

    // Position 10 is the last one handled. A position of 11 or more, or a negative one, fails
    // every check and the tap starts nothing.
    if (position == 10) {
      Intent market = new Intent(this.generator, MarketEnterActivity.class);
      QrGenerator qrGenerator = this.generator;
      qrGenerator.startActivity(market);
    }
  }
}
