/*
 * Parses one server reply into a return code, a message and user fields. Every field starts at -1
 * or an empty string, so getters return non-null values even after a failed parse. The code and
 * message are assigned only once the whole parse succeeds; a failure substitutes a fixed
 * network-error message. A few setters let callers fill in the user id, name and klsso afterwards.
 */
package com.beldelin.platform.android;

import org.json.JSONObject;

/**
 * A platform user as the server reports it:
 * {"retcode":0,"retmsg":"...","data":{"uid","uname","klsso","klperson","mark2","idcard","indulge"}}.
 * The user fields are read only on retcode 0.
 */
public class BeldelinEntity {

	private int retCode;
	private String retMsg;
	private String userId;
	private String uname;
	private String klsso;
	private String klperson;
	private String mark2;
	private String idcard;
	private String indulge;

	public BeldelinEntity() {
		this.retCode = -1;
		this.retMsg = "";
		this.userId = "";
		this.uname = "";
		this.klsso = "";
		this.klperson = "";
		this.mark2 = "";
		this.idcard = "";
		this.indulge = "";
	}

	public BeldelinEntity(String data) {
		this();
		try {
			JSONObject json = BeldelinUtil.parseJson(data);
			// getInt and getString throw when retcode or retmsg is missing, which sends the reply
			// to the catch with the code left at -1.
			int code = json.getInt("retcode");
			String msg = json.getString("retmsg");
			if (code == 0) {
				// optString turns each absent user field into an empty string; a non-zero retcode
				// leaves all of them empty.
				JSONObject user = json.getJSONObject("data");
				userId = user.optString("uid");
				uname = user.optString("uname");
				klsso = user.optString("klsso");
				klperson = user.optString("klperson");
				mark2 = user.optString("mark2");
				idcard = user.optString("idcard");
				indulge = user.optString("indulge");
			}
			// Set last, so a success without its user data stays -1.
			retCode = code;
			retMsg = msg;
		} catch (Exception e) {
			// Any message the reply carried is replaced by this fixed text.
			retMsg = "Network error. Please try again.";
			BeldelinUtil.logd("com.beldelin.platform.android.BeldelinEntity",
					":Parse Json error:" + e.getMessage());
		}
	}

	public int getRetCode() {
		return this.retCode;
	}

	public String getRetMsg() {
		return this.retMsg;
	}

	public String getUserId() {
		return this.userId;
	}

	public String getUname() {
		return this.uname;
	}

	public String getKLSSO() {
		return this.klsso;
	}

	public String getKLPERSON() {
		return this.klperson;
	}

	public String getMark2() {
		return this.mark2;
	}

	public String getIdcard() {
		return this.idcard;
	}

	public String getIndulge() {
		return this.indulge;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public void setKLSSO(String klsso) {
		this.klsso = klsso;
	}
}
