/*
 * Parses a JSON server reply into a return code, a message and data, defaulting to -1, "" and "".
 */
package com.beldelin.platform.android;

import org.json.JSONObject;

public class BeldelinDataEntity {

	private String data;
	private String retMsg;
	private int retCode;

	public BeldelinDataEntity() {
		this.retCode = -1;
		this.retMsg = "";
		this.data = "";
	}

	public BeldelinDataEntity(String data) {
		this.retCode = -1;
		this.retMsg = "";
		this.data = "";

		// For {"retcode":0,"retmsg":"ok","data":"x"} the fields become 0, "ok" and "x", and a
		// non-zero code leaves data empty. Any parse failure replaces retMsg with the network
		// error text, while retCode keeps whatever was set before the failure (-1 if retmsg was
		// missing).
		try {
			JSONObject json = BeldelinUtil.parseJson(data);
			int code = json.getInt("retcode");
			String msg = json.getString("retmsg");
			setRetCode(code);
			setRetMsg(msg);
			if (code == 0) {
				setData(json.getString("data"));
			}
		} catch (Exception e) {
			retMsg = "Network error. Please try again.";
			BeldelinUtil.logd("com.beldelin.platform.android.BeldelinDataEntity",
					":Parse Json error:" + e.getMessage());
		}
	}

	public String getData() {
		return this.data;
	}

	public int getRetCode() {
		return this.retCode;
	}

	public String getRetMsg() {
		return this.retMsg;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setRetCode(int retCode) {
		this.retCode = retCode;
	}

	public void setRetMsg(String retMsg) {
		this.retMsg = retMsg;
	}
}
