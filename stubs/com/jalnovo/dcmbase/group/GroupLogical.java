// Stand-in for the old SDK's native group library (libGroupLogical.so) behind com.jalnovo.dcmbase.group:
// the organisation tree (departments by coding, their devices, the devices' channels) is read from biz-core's
// LocalPlatform data; once a login succeeds the group observers are told FINISH_GROUP (0), as the library does
// after it has loaded the tree. Department/Device/Channel objects are mapped to their data here.
package com.jalnovo.dcmbase.group;

import com.android.business.dpsdk.platform.LocalPlatform;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalnovo.dcmbase.login.LoginManager;
import com.jalnovo.dcmbase.login.LoginObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class GroupLogical {
	private static final AtomicLong sNextHandle = new AtomicLong(1);
	private static final Map<Long, GroupManagerObserver> sObservers = new ConcurrentHashMap<Long, GroupManagerObserver>();
	private static final Map<Object, Object> sData = Collections.synchronizedMap(new IdentityHashMap<Object, Object>());
	private static long sLoginHandle;

	private GroupLogical() {
	}

	static long newHandle() {
		return sNextHandle.getAndIncrement();
	}

	/** Starts watching the login: a successful one makes the tree ready. */
	static synchronized void init() {
		if (sLoginHandle == 0) {
			sLoginHandle = LoginManager.RegisterObserver(new LoginObserver() {
				@Override
				public void NotifyLoginStatus(int iStatus, int iResult) {
					if (iStatus == LoginManager.LOGIN_STATUS_OK) {
						GroupManagerObserver.Param param = new GroupManagerObserver.Param();
						param.enumState = 0;
						for (GroupManagerObserver observer : sObservers.values()) {
							observer.NotifyGroupManagerState(param);
						}
					}
				}
			});
		}
	}

	static synchronized void uninit() {
		if (sLoginHandle != 0) {
			LoginManager.UnRegisterObserver(sLoginHandle);
			sLoginHandle = 0;
		}
		sData.clear();
	}

	static long register(GroupManagerObserver observer) {
		long handle = newHandle();
		sObservers.put(handle, observer);
		return handle;
	}

	static int unregister(long handle) {
		return sObservers.remove(handle) != null ? 0 : -1;
	}

	static void destroy(Object object) {
		sData.remove(object);
	}

	private static List<JsonObject> list(String key) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonElement e : LocalPlatform.get().array(key)) {
			out.add(e.getAsJsonObject());
		}
		return out;
	}

	private static String str(JsonObject o, String key) {
		return o.has(key) ? o.get(key).getAsString() : "";
	}

	private static long num(JsonObject o, String key) {
		try {
			return o.has(key) ? Long.parseLong(o.get(key).getAsString().trim()) : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static boolean allowed(int[] types, long type) {
		if (types == null || types.length == 0) {
			return true;
		}
		for (int t : types) {
			if (t == type) {
				return true;
			}
		}
		return false;
	}

	// ---- departments ----

	/** The root department: the one with the shortest coding. Null before login. */
	static Department createRoot() {
		if (!LocalPlatform.get().isLoggedIn()) {
			return null;
		}
		JsonObject root = null;
		for (JsonObject d : list("departments")) {
			if (root == null || str(d, "coding").length() < str(root, "coding").length()) {
				root = d;
			}
		}
		return root == null ? null : department(root);
	}

	private static Department department(JsonObject data) {
		Department dep = new Department();
		sData.put(dep, data);
		return dep;
	}

	private static JsonObject data(Object object) {
		Object d = sData.get(object);
		return d instanceof JsonObject ? (JsonObject) d : new JsonObject();
	}

	static String depCode(Department dep) {
		return str(data(dep), "coding");
	}

	static String depName(Department dep) {
		return str(data(dep), "name");
	}

	/** Departments whose coding is this one's plus one level (three digits). */
	static Department[] subDepartments(Department dep) {
		String coding = depCode(dep);
		List<Department> out = new ArrayList<Department>();
		for (JsonObject d : list("departments")) {
			String c = str(d, "coding");
			if (c.length() == coding.length() + 3 && c.startsWith(coding)) {
				out.add(department(d));
			}
		}
		return out.toArray(new Department[0]);
	}

	static Device[] subDevices(Department dep, int[] types) {
		String coding = depCode(dep);
		List<Device> out = new ArrayList<Device>();
		for (JsonObject d : list("devices")) {
			if (str(d, "org").equals(coding) && allowed(types, num(d, "type"))) {
				out.add(device(d));
			}
		}
		return out.toArray(new Device[0]);
	}

	/** Channels of the department's own devices. */
	static Channel[] subChannels(Department dep, int[] types) {
		List<Channel> out = new ArrayList<Channel>();
		for (Device device : subDevices(dep, null)) {
			Collections.addAll(out, channels(device, types));
			destroy(device);
		}
		return out.toArray(new Channel[0]);
	}

	// ---- devices ----

	private static Device device(JsonObject data) {
		Device device = new Device();
		sData.put(device, data);
		return device;
	}

	static Device createDevice(String codeDevice) {
		JsonObject d = LocalPlatform.get().findDevice(codeDevice);
		return d == null ? null : device(d);
	}

	static Device_Info_t devInfo(Device device) {
		JsonObject d = data(device);
		Device_Info_t info = new Device_Info_t();
		info.codeDevice = str(d, "id");
		info.strName = str(d, "name");
		info.strIP = str(d, "ip");
		info.enumType = (int) num(d, "type");
		info.enumStatus = (int) num(d, "status");
		info.nRight = num(d, "rights");
		info.iManfac = (int) num(d, "manufacturer");
		return info;
	}

	static Channel[] channels(Device device, int[] types) {
		JsonObject d = data(device);
		List<Channel> out = new ArrayList<Channel>();
		if (d.has("units")) {
			for (JsonElement u : d.getAsJsonArray("units")) {
				JsonObject unit = u.getAsJsonObject();
				for (JsonElement c : unit.getAsJsonArray("channels")) {
					JsonObject ch = c.getAsJsonObject();
					if (allowed(types, num(ch, "channelType"))) {
						out.add(channel(new Object[] {d, LocalPlatform.channelId(d, unit, ch), ch}));
					}
				}
			}
		}
		return out.toArray(new Channel[0]);
	}

	// ---- channels ----

	/** A channel mapped to its data {device, channel code, channel}. */
	private static Channel channel(Object[] data) {
		Channel channel = new Channel();
		sData.put(channel, data);
		return channel;
	}

	/** The data {device, channel code, channel} of a platform channel, or null when there is none. */
	private static Object[] findChannel(String codeChannel) {
		JsonObject ch = LocalPlatform.get().findChannel(codeChannel);
		return ch == null ? null
				: new Object[] {LocalPlatform.get().findDevice(codeChannel.substring(0, codeChannel.indexOf('$'))), codeChannel, ch};
	}

	static Channel createChannel(String codeChannel) {
		Object[] data = findChannel(codeChannel);
		return data == null ? null : channel(data);
	}

	private static Object[] channelData(Channel channel) {
		Object d = sData.get(channel);
		return d instanceof Object[] ? (Object[]) d : new Object[] {new JsonObject(), "", new JsonObject()};
	}

	static String channelCode(Channel channel) {
		return (String) channelData(channel)[1];
	}

	static ChannelInfo_t channelInfo(Channel channel) {
		return fill(new ChannelInfo_t(), channelData(channel));
	}

	static EncChannelInfo_t encChannelInfo(String codeChannel) {
		Object[] data = findChannel(codeChannel);
		if (data == null) {
			return null;
		}
		EncChannelInfo_t info = fill(new EncChannelInfo_t(), data);
		info.enumCameraType = (int) num((JsonObject) data[2], "cameraType");
		return info;
	}

	private static <T extends ChannelInfo_t> T fill(T info, Object[] d) {
		JsonObject device = (JsonObject) d[0];
		JsonObject ch = (JsonObject) d[2];
		info.codeChannel = (String) d[1];
		info.strChnlName = str(ch, "name");
		info.uRight = num(ch, "rights");
		info.enumChnlType = (int) num(ch, "channelType");
		info.enumStatus = device == null ? 0 : (int) num(device, "status");
		return info;
	}
}
