package cn.uc.gamesdk.param;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Stand-in for the SDK's call parameters: named values, shown as JSON in the log.
 */
public class SDKParams extends HashMap<String, Object> {
	@Override
	public String toString() {
		return new JSONObject(this).toString();
	}
}
