// Stand-in for the outside push client library com.yy.push: the push client. startService() keeps a connection to
// the push server (system properties push.host/push.port when set, else the address stored in "address_port.txt"),
// registers the token stored in "token.txt" with a line "REG <token>", and passes each JSON line the server sends
// ({"msgType":1,...} or {"msgType":3,"content":...,"paramJson":...}) to the app through PushReceiverManager.
// It reconnects after a pause when the connection drops or no token is stored yet, until another application
// takes over the client.
package com.yy.push.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.yy.push.bean.MsgBean;
import com.yy.push.bean.ReceivedProfessionalWorkMsgBean;
import com.yy.push.tool.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;

public class ServiceManager {
	private static final String TAG = "PushServiceManager";
	private static ServiceManager instance;
	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private Thread worker;

	private ServiceManager(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	/** One client per application: a new application (a new run of the app in the same JVM) gets its own. */
	public static synchronized ServiceManager getInstance(Context context) {
		Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		if (instance == null || instance.context != app) {
			instance = new ServiceManager(context);
		}
		return instance;
	}

	private static synchronized boolean isCurrent(ServiceManager manager) {
		return instance == manager;
	}

	public synchronized void startService() {
		if (worker != null && worker.isAlive()) {
			return;
		}
		worker = new Thread(new Runnable() {
			@Override
			public void run() {
				while (isCurrent(ServiceManager.this)) {
					try {
						connect();
					} catch (IOException e) {
						LogUtil.packlogI(TAG, "push connection lost: " + e);
					}
					try {
						Thread.sleep(3000);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		}, "push-client");
		worker.setDaemon(true);
		worker.start();
	}

	private void connect() throws IOException {
		String token = new SharedPreferenceManager(context, "token.txt").getToken();
		if (TextUtils.isEmpty(token)) {
			return;
		}
		SharedPreferenceManager address = new SharedPreferenceManager(context, "address_port.txt");
		String host = System.getProperty("push.host", address.getServerAddress());
		int port = Integer.parseInt(System.getProperty("push.port", String.valueOf(address.getServerPort())));
		Socket socket = new Socket();
		try {
			socket.connect(new InetSocketAddress(host, port), 10000);
			Writer out = new OutputStreamWriter(socket.getOutputStream(), "UTF-8");
			out.write("REG " + token + "\n");
			out.flush();
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
			String line;
			while ((line = in.readLine()) != null) {
				if (line.trim().length() > 0) {
					dispatch(line);
				}
			}
		} finally {
			socket.close();
		}
	}

	private void dispatch(String line) {
		final MsgBean bean;
		try {
			JSONObject json = new JSONObject(line);
			int msgType = json.optInt("msgType");
			bean = msgType == 3 ? new ReceivedProfessionalWorkMsgBean(json.optString("content"), json.optString("paramJson"))
					: new MsgBean(msgType);
		} catch (JSONException e) {
			LogUtil.packlogI(TAG, "not a push message: " + line);
			return;
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				PushReceiverManager.deliver(context, bean);
			}
		});
	}
}
