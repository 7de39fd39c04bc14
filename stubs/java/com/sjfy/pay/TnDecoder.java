/* Stand-in for the payment SDK (billing can't be had here): it takes no payment and answers unpaid. */
package com.sjfy.pay;

import android.content.Context;
import android.widget.Toast;

public class TnDecoder {
	public static void decodeTn(String tn, Context context) {
		Toast.makeText(context, "未支付", Toast.LENGTH_SHORT).show();
	}
}
