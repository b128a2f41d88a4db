/*
 * Holds one server's settings as strings plus an inited flag, and parses a JSON reply into a list
 * of such entries. parse reads the "servers" array, copies each element's fields into a new entity
 * through the setters and returns the list, leaving the instance it is called on unchanged. Every
 * field starts as an empty string, except inited, which starts false, and initedTime, which starts
 * "0".
 */
package com.beldelin.platform.android;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BeldelinServerListEntity {
	private String id = "";
	private String productId = "";
    private String regionId = "";
    private String runningStatus = "";
    private String onlineStatus = "";
    private String activitiesStatus = "";
    private String serverName = "";
    private String serverHost = "";
    private String serverPort = "";
    private String serverDate = "";
    private String serverStatus = "";
    private String serverUrl = "";
    private String mjCheckServer = "";
    private boolean inited = false;
    /**
     * Filled from the JSON key "initedtime", all lowercase, unlike the field name.
     */
    private String initedTime ="0";
    
	public String getActivitiesStatus() {
		return activitiesStatus;
	}

	public String getId() {
		return id;
	}

	public boolean getInited() {
		return inited;
	}

	public String getInitedTime() {
		return this.initedTime;
	}

	public String getMjCheckServer() {
		return mjCheckServer;
	}

	public String getOnlineStatus() {
		return onlineStatus;
	}

	public String getProductId() {
		return productId;
	}

	public String getRegionId() {
		return regionId;
	}

	public String getRunningStatus() {
		return runningStatus;
	}

	public String getServerDate() {
		return serverDate;
	}

	public String getServerHost() {
		return serverHost;
	}

	public String getServerName() {
		return serverName;
	}

	public String getServerPort() {
		return serverPort;
	}

	public String getServerStatus() {
		return serverStatus;
	}

	public String getServerUrl() {
		return serverUrl;
	}
	
	/***
	 * 解析服务器列表Json格式数据
	 * @param json 服务器列表Json格式
	 */
	public ArrayList<BeldelinServerListEntity> parse(
			String json) {
		// Never returns null: on any parse error the list built so far is returned, and it may be
		// empty.
		ArrayList<BeldelinServerListEntity> serverList = new ArrayList<BeldelinServerListEntity>();
		try {
			JSONObject jsonObject = BeldelinUtil.parseJson(json);
			// The "servers" value is read as a string and parsed again into an array; a missing
			// key throws and yields an empty list.
			String server_list = jsonObject.getString("servers");
			JSONArray jsonArray = new JSONArray(server_list);

			for (int i = 0; i < jsonArray.length(); i++) {
				// Each element is turned back into text and parsed again by BeldelinUtil.parseJson
				// rather than being used directly.
				JSONObject server = BeldelinUtil.parseJson(jsonArray
						.getJSONObject(i).toString());
				// Every key below is required, so one missing key throws and ends the loop: with
				// three servers where the second lacks "serverUrl", the result holds only the
				// first.
				String id = server.getString("id");
				String productId = server.getString("productId");
				String regionId = server.getString("regionId");

                String runningStatus = server.getString("runningStatus");
                String onlineStatus = server.getString("onlineStatus");
                String activitiesStatus = server.getString("activitiesStatus");
				String serverName = server.getString("serverName");
				String serverHost = server.getString("serverHost");
				String serverPort = server.getString("serverPort");
				String serverDate = server.getString("serverDate");
				String serverStatus = server.getString("serverStatus");
				String serverUrl = server.getString("serverUrl");
                String mjCheckServer = server.getString("mjCheckServer");
				// inited is read as a boolean, and every other value is read as a string.
				boolean inited = server.getBoolean("inited");
				String initedtime =server.getString("initedtime");
				// A new entity is made for each element, so entries in the list never share state.
				BeldelinServerListEntity entity = new BeldelinServerListEntity();
				entity.setId(id);
				entity.setProductId(productId);
				entity.setRegionId(regionId);
                entity.setRunningStatus(runningStatus);
                entity.setOnlineStatus(onlineStatus);
                entity.setActivitiesStatus(activitiesStatus);
				entity.setServerName(serverName);
				entity.setServerUrl(serverUrl);
				entity.setServerStatus(serverStatus);
				entity.setServerHost(serverHost);
				entity.setServerPort(serverPort);
				entity.setServerDate(serverDate);
                entity.setMjCheckServer(mjCheckServer);
				entity.setInited(inited);
				entity.setInitedTime(initedtime);
				serverList.add(entity);
			}
		} catch (Exception e) {
			// The error is only logged, so callers cannot tell a failed parse from an empty server
			// list.
			BeldelinUtil.logd("com.beldelin.platform.android.BeldelinServerListEntity", ":Parse Json error:"+ e.getMessage());
		}
		return serverList;
	}

	public void setActivitiesStatus(String activitiesStatus) {
		this.activitiesStatus = activitiesStatus;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInited(boolean inited) {
		this.inited = inited;
	}

	public void setInitedTime(String initedTime) {
		this.initedTime = initedTime;
	}

	public void setMjCheckServer(String mjCheckServer) {
		this.mjCheckServer = mjCheckServer;
	}

	public void setOnlineStatus(String onlineStatus) {
		this.onlineStatus = onlineStatus;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}

	public void setRunningStatus(String runningStatus) {
		this.runningStatus = runningStatus;
	}

	public void setServerDate(String serverDate) {
		this.serverDate = serverDate;
	}

	public void setServerHost(String serverHost) {
		this.serverHost = serverHost;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setServerPort(String serverPort) {
		this.serverPort = serverPort;
	}

	public void setServerStatus(String serverStatus) {
		this.serverStatus = serverStatus;
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

}
