/*
 * Click handler for the exchange action that branches on the dialog's type string. "20" posts an
 * exchange request answered in MoneyGetExchangeResponseListener. "21" either posts the same
 * request for MoneyGetThirdUrlResponseListener or opens OutTicketActivity with the tree. Any other
 * type does nothing.
 */
package com.zalvidor.mangoage.activity.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalvidor.mangoage.activity.OutTicketActivity;
import com.zalvidor.mangoage.bean.SameResponse;
import com.zalvidor.mangoage.network.ApiClient;
import com.zalvidor.mangoage.util.CommonUtils;

class MoneyGetExchangeListener implements View.OnClickListener {
  MoneyGetDialogCallback parent;

  MoneyGetExchangeListener(MoneyGetDialogCallback parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(View v) {
    if (parent.type.equals("20")) {
      ApiClient.getInstance(parent.activity).sendRequestWithDefaultUrl(
          "1", "post", parent.activity.buildParams(),
          new MoneyGetExchangeResponseListener(this), SameResponse.class);
    } else if (parent.type.equals("21")) {
      // With a third-party URL, the request must succeed before that URL is opened. Without one,
      // the ticket screen receives the tree directly and no request is sent.
      if (CommonUtils.isValidText(parent.activity.tree.getJthirdUrl())) {
        ApiClient.getInstance(parent.activity).sendRequestWithDefaultUrl(
            "1", "post", parent.activity.buildParams(),
            new MoneyGetThirdUrlResponseListener(this), SameResponse.class);
      } else {
        parent.activity.finish();
        Intent intent = new Intent(parent.activity, OutTicketActivity.class);
        Bundle bundle = new Bundle();
        // The tree travels to the ticket screen as a Serializable extra under the key "tree".
        bundle.putSerializable("tree", parent.activity.tree);
        intent.putExtras(bundle);
        parent.activity.startActivity(intent);
      }
    }
  }
}
