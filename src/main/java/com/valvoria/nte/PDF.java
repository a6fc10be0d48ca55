/*
 * Shows a document by loading the URL from the "urlpdf" extra into a WebView. Leaving through the
 * back key or the back control plays the left-to-right slide, which is the reverse of how the
 * screens are entered.
 */
package com.valvoria.nte;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;

/**
 * Shows the document whose URL the sheets pass as the "urlpdf" extra.
 */
public class PDF extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pdf);
		WebView pdf = (WebView)findViewById(R.id.pdfwebview);
		pdf.loadUrl(getIntent().getStringExtra("urlpdf"));
	}

	/**
	 * Click handler for the back control. It goes through onBackPressed so that the reverse slide
	 * still runs.
	 */
	public void volver(View v){
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.animfromizqtocenter, R.anim.animfromcentertoright);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_pdf, menu);
		return true;
	}
}
