package com.beldelin.platform.android;

import org.json.JSONObject;

/**
 * The Class BeldelinVersionEntity.
 */
public class BeldelinVersionEntity {

	/** The last version. */
	private String lastVersion = "";

	/** The force update. */
	private boolean forceUpdate = false;

	/** The update url. */
	private String updateUrl = "";

	/**
	 * Instantiates a new beldelin version entity.
	 */
	public BeldelinVersionEntity() {
	}

	/**
	 * Instantiates a new beldelin version entity.
	 * 
	 * @param data
	 *            the data
	 */
	public BeldelinVersionEntity(String data) {
		// The setters run only after all three keys are read. Any missing key or bad JSON leaves
		// every field at its default ("", false, ""), never half-filled.
		try {
			JSONObject jsonObj = BeldelinUtil.parseJson(data);
			// getString and getBoolean throw when the key is absent, which sends control to the
			// catch.
			String mLastVersion = jsonObj.getString("last_version");
			boolean isForceUpdate = jsonObj.getBoolean("force_update");

			String mUpdateUrl = jsonObj.getString("update_url");
			setLastVersion(mLastVersion);
			setForceUpdate(isForceUpdate);
			setUpdateUrl(mUpdateUrl);
		} catch (Exception e) {
			BeldelinUtil.logd(BeldelinVersionEntity.class.getName(), ":Parse Json error:" + e.getMessage());
		}
	}

	/**
	 * Returns the value of the lastVersion property.
	 * 
	 * @return a String value representing the lastVersion
	 */
	public String getLastVersion() {
		return lastVersion;
	}

	/**
	 * Returns the value of the forceUpdate property.
	 * 
	 * @return the boolean value
	 */
	public boolean getForceUpdate() {
		return forceUpdate;
	}

	/**
	 * Returns the value of the updateUrl property.
	 * 
	 * @return a String value representing the updateUrl
	 */
	public String getUpdateUrl() {
		return updateUrl;
	}

	/**
	 * Sets a new value to the forceUpdate property.
	 * 
	 * @param forceUpdate
	 *            a new value for forceUpdate
	 */
	public void setForceUpdate(boolean forceUpdate) {
		this.forceUpdate = forceUpdate;
	}

	/**
	 * Sets a new value to the lastVersion property.
	 * 
	 * @param lastVersion
	 *            a new value for lastVersion
	 */
	public void setLastVersion(String lastVersion) {
		this.lastVersion = lastVersion;
	}

	/**
	 * Sets a new value to the updateUrl property.
	 * 
	 * @param updateUrl
	 *            a new value for updateUrl
	 */
	public void setUpdateUrl(String updateUrl) {
		this.updateUrl = updateUrl;
	}
}
