// Stand-in for the push server the push client (stubs/com/yy/push) talks to: a TCP server on 127.0.0.1.
// Line protocol (UTF-8, one line each):
//   client -> server  "REG <token>"         registers the connection for that token; the server answers
//                                            {"msgType":1,"content":"registered"} and then sends the messages kept for it
//   anyone -> server  "SEND <token> <json>"  delivers <json> (one JSON object) to the token; the server answers
//                                            "SENT" when the token is connected, else "QUEUED" and keeps it until it is
//   server -> client  one JSON object per line, e.g. {"msgType":3,"content":"text","paramJson":"{...}"}
// send(token, json) does the same as a SEND line from inside the JVM.
package server.push;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PushServer {
	private final Map<String, Writer> online = new HashMap<String, Writer>();
	private final Map<String, LinkedList<String>> pending = new HashMap<String, LinkedList<String>>();
	private final List<Socket> sockets = new ArrayList<Socket>();
	private ServerSocket serverSocket;

	/** Listens on 127.0.0.1:port (0 picks a free port) and returns the port. */
	public synchronized int start(int port) throws IOException {
		serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		Thread acceptor = new Thread(new Runnable() {
			public void run() {
				try {
					while (true) {
						final Socket socket = serverSocket.accept();
						synchronized (PushServer.this) {
							sockets.add(socket);
						}
						Thread handler = new Thread(new Runnable() {
							public void run() {
								serve(socket);
							}
						}, "push-server-conn");
						handler.setDaemon(true);
						handler.start();
					}
				} catch (IOException e) {
					// closed by stop()
				}
			}
		}, "push-server");
		acceptor.setDaemon(true);
		acceptor.start();
		return serverSocket.getLocalPort();
	}

	public synchronized int getPort() {
		return serverSocket.getLocalPort();
	}

	public synchronized void stop() {
		try {
			serverSocket.close();
			for (Socket socket : sockets) {
				socket.close();
			}
		} catch (IOException e) {
			// already closed
		}
		sockets.clear();
		online.clear();
	}

	/** Delivers the JSON line to the token now if it is connected, else keeps it; true when delivered. */
	public synchronized boolean send(String token, String json) {
		Writer out = online.get(token);
		if (out != null) {
			try {
				out.write(json + "\n");
				out.flush();
				return true;
			} catch (IOException e) {
				online.remove(token);
			}
		}
		LinkedList<String> queue = pending.get(token);
		if (queue == null) {
			queue = new LinkedList<String>();
			pending.put(token, queue);
		}
		queue.add(json);
		return false;
	}

	private synchronized void register(String token, Writer out) throws IOException {
		online.put(token, out);
		out.write("{\"msgType\":1,\"content\":\"registered\"}\n");
		LinkedList<String> queue = pending.remove(token);
		while (queue != null && !queue.isEmpty()) {
			out.write(queue.removeFirst() + "\n");
		}
		out.flush();
	}

	private void serve(Socket socket) {
		String token = null;
		Writer out = null;
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
			out = new OutputStreamWriter(socket.getOutputStream(), "UTF-8");
			String line;
			while ((line = in.readLine()) != null) {
				String[] parts = line.trim().split(" ", 3);
				if (parts.length == 2 && "REG".equals(parts[0])) {
					token = parts[1];
					register(token, out);
				} else if (parts.length == 3 && "SEND".equals(parts[0])) {
					boolean sent = send(parts[1], parts[2]);
					synchronized (this) {
						out.write(sent ? "SENT\n" : "QUEUED\n");
						out.flush();
					}
				}
			}
		} catch (IOException e) {
			// connection gone
		} finally {
			synchronized (this) {
				sockets.remove(socket);
				if (token != null && online.get(token) == out) {
					online.remove(token);
				}
			}
			try {
				socket.close();
			} catch (IOException e) {
				// ignore
			}
		}
	}

	/** Runs the server on its own: java server.push.PushServer PORT */
	public static void main(String[] args) throws Exception {
		int port = new PushServer().start(Integer.parseInt(args[0]));
		System.out.println("push server on 127.0.0.1:" + port);
		Thread.currentThread().join();
	}
}
