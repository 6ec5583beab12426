// Stand-in for the app's push peer (it can't be had): a socket.io 0.9 server (netty-socketio) that sends EMSMessage to a user's app.
package standin;

import com.alibaba.fastjson.JSONObject;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIOServer;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelOutboundHandlerAdapter;
import io.netty.channel.ChannelPromise;
import io.netty.channel.EventLoopGroup;
import io.netty.handler.codec.http.HttpHeaders;
import io.netty.handler.codec.http.HttpResponse;
import io.netty.handler.codec.http.HttpResponseStatus;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.concurrent.TimeUnit;

/**
 * Listens on 127.0.0.1 at the port of the setting hz.push (default 29082). An app connects with its user's pushId in
 * the query and joins that room; a message for the user goes to the room as EMSMessage [{type,title,msg,time}]
 * (type "1" 告警, "2" 通知, "3" 服务, as the app files them).
 */
public class Push {
	private final Store store;
	private final SocketIOServer io;

	Push(Store store) {
		this.store = store;
		Configuration c = new Configuration();
		c.setHostname("127.0.0.1");
		c.setPort(URI.create(System.getProperty("hz.push", "http://127.0.0.1:29082")).getPort());
		c.setBossThreads(1);
		c.setWorkerThreads(1);
		// it closes every HTTP connection itself: let the next stand-in listen while those linger in TIME_WAIT
		c.getSocketConfig().setReuseAddress(true);
		io = new SocketIOServer(c);
		io.setPipelineFactory(new SocketIOChannelInitializer() {
			@Override
			protected void initChannel(Channel ch) throws Exception {
				super.initChannel(ch);
				ch.pipeline().addLast(new ChannelOutboundHandlerAdapter() {
					// netty-socketio answers the handshake "Connection: keep-alive" and then closes the connection;
					// a client that keeps the socket for its next request (androidasync) then waits in vain. Say close.
					@Override
					public void write(ChannelHandlerContext ctx, Object msg, ChannelPromise promise) throws Exception {
						if (msg instanceof HttpResponse && !HttpResponseStatus.SWITCHING_PROTOCOLS.equals(((HttpResponse) msg).getStatus())) {
							HttpHeaders.setKeepAlive((HttpResponse) msg, false);
						}
						super.write(ctx, msg, promise);
					}
				});
			}
		});
		io.addConnectListener(client -> client.joinRoom(client.getHandshakeData().getSingleUrlParam("pushId")));
		io.start();
	}

	/** Sends a message to every app connected as the user (user name or uid). */
	public void send(String user, String type, String title, String msg) {
		io.getRoomOperations(pushId(user)).sendEvent("EMSMessage",
				Server.out("type", type, "title", title, "msg", msg, "time", Store.now()));
		System.out.println("[stand-in] push to " + user + ": " + title + " " + msg);
	}

	/** Whether an app has joined the user's room (netty-socketio says "connected" to the app just before it joins). */
	public boolean joined(String user) {
		return !io.getRoomOperations(pushId(user)).getClients().isEmpty();
	}

	private String pushId(String user) {
		JSONObject u;
		synchronized (store) {
			u = store.find("users", "username", user);
			u = u != null ? u : store.find("users", "uid", user);
		}
		if (u == null) {
			throw new Server.Fail("用户不存在：" + user);
		}
		return u.getString("pushId");
	}

	/** Stops at once (netty's own stop waits a quiet period of 2 s per thread group). */
	void stop() {
		try {
			for (String name : new String[] { "bossGroup", "workerGroup" }) {
				Field f = SocketIOServer.class.getDeclaredField(name);
				f.setAccessible(true);
				((EventLoopGroup) f.get(io)).shutdownGracefully(0, 1, TimeUnit.SECONDS);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		io.stop();
	}
}
