/*
 * Keeps a UDT link alive with a heartbeat and sends a login packet. startTimer schedules a task
 * every 20 s that calls sendMsgOfTimer on the timer thread. That method beeps handle through the
 * native UdtApi and counts consecutive misses in _lostCount. After four misses it closes the
 * socket, cleans up the library and stops the timer. sendLoginInfo builds the login packet
 * natively from the device's first non-loopback IPv4 address and sends it through a
 * SocketTransceiver. longToIp turns a packed IPv4 long into dotted text.
 */
package com.qy.vnc.lib;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.qy.vnc.callback.VncCallback;
import com.qy.vnc.tcp.SocketTransceiver;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class UdtUtils {
    private static final String TAG = "UDT-Activity";


    int recLength;
    private String serverId = "";
    private VncCallback listener;

    /**
     * UDT socket handle that the heartbeat beeps and closes after repeated misses.
     */
    int handle;

    /**
     * Number of consecutive failed beeps; any successful beep resets it to zero.
     */
    Integer _lostCount = 0;
    boolean result = false;
    int len;
    public UdtUtils(String serverId, VncCallback listener) {
        this.serverId = serverId;
        this.listener = listener ;
    }

    // 用户名
    String userID;
    // 密码
    String pwd;
    // 要控制的对方的ID
    String remoteDeskSN;

    //公网服务器地址
    String P2PServerIP;
    //公网服务器端口
    int P2PServerPort;
    //本机udp所要使用的端口
    int LocalPort;
    List<String> list;
    int cli_sockfd;
    String errorMes;
    UdtClient mClient;

    private SharedPreferences mPreferences;
    private SharedPreferences.Editor mEditor;

    /**
     * Each UdtApi constructor loads the native udt library; System.loadLibrary ignores repeat
     * loads in the same class loader.
     */
    UdtApi server = new UdtApi();
    UdtApi sockP2P = new UdtApi();

    private SocketTransceiver mytransceiver;


    boolean _isCloseLink = false;

    private void sendLoginInfo() {
        // May be "" when no IPv4 address is found, and that value is still passed into the packet.
        String localIP = getIpAddressString();

        // 根据参数生成登录包命令
        byte[] byte_login_vnc = server.getLoginInfo("demo_user", "PASSWORD_PLACEHOLDER", localIP);

        mytransceiver.send(byte_login_vnc);

    }

    public String longToIp(long ip) {
        return (ip & 0xFF) + "." +
                ((ip >> 8) & 0xFF) + "." +
                ((ip >> 16) & 0xFF) + "." +
                (ip >> 24 & 0xFF);
    }

    private static final int UPDATE_TEXTVIEW = 0;

    public void sendMsgOfTimer() {
			Log.d("_lostCount11", _lostCount+"");
			// A beep counts as a miss when its result equals the value error() returns.
			if (server.error() == server.beep(handle)) {
				_lostCount++;
				// The link is closed only on the fourth consecutive miss; a successful beep
				// resets the counter.
				if (_lostCount > 3) {
					// 关闭socket
					server.close(handle);
					server.cleanup();
					_isCloseLink = false;
					// Stopping the timer here ends the heartbeat, so no further beeps reach the
					// closed handle.
					stopTimer();
					_lostCount = 0;
					Log.d("err", server.errorMessage());
				}
			} else {
				_lostCount = 0;
			}
    }

    private int current_state;
    /**
     * Static, so delay and period are shared by every instance: the first beep comes 20 s after
     * startTimer, and later beeps follow every 20 s.
     */
    private static int delay = 20000;   //ms，执行任务后的延迟时间
    private static int period = 20000;  //ms，循环间隔时间
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    private boolean isPause = false;
    private boolean isStop = true;
    private final int TYPE_LOGIN = 0x1001; //登录数据
    private final int TYPE_CONNECT_REMOTE_CLIENT = 0x1002; //连接指定登录用户
    private final int TYPE_ZHUANFA = 0x1003; //中继转发数据

    /**
     * Handler() binds to the Looper of the thread that builds this object, and UPDATE_TEXTVIEW
     * triggers one heartbeat.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case UPDATE_TEXTVIEW:
                    // 此处可执行任务
                    sendMsgOfTimer();
                    break;
                default:
                    break;
            }
        }
    };

    private void startTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
        }

        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    sendMessage(UPDATE_TEXTVIEW);
                }
            };
        }

        if (mTimer != null && mTimerTask != null) {
            // A TimerTask can be scheduled only once, so call this only once between calls to
            // stopTimer; stopTimer nulls both fields so the next start creates fresh ones.
            mTimer.schedule(mTimerTask, delay, period);
        }
    }
    private void stopTimer() {
        if (mTimer != null) {
            // A cancelled Timer cannot take new tasks, which is why the field is dropped here.
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    // runs the heartbeat directly on the calling (timer) thread
    private void sendMessage(int id) {
        if (mHandler != null) {
            sendMsgOfTimer();
        }
    }

    /**
     * Returns the first IPv4 address that is not loopback, walking interfaces in enumeration
     * order, and returns "" if there is none or a SocketException is thrown.
     */
    public static String getIpAddressString() {
        try {
            for (Enumeration<NetworkInterface> enNetI =
                 NetworkInterface.getNetworkInterfaces();
                 enNetI.hasMoreElements(); ) {
                NetworkInterface netI = enNetI.nextElement();
                for (Enumeration<InetAddress> enumIpAddr =
                     netI.getInetAddresses();
                     enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (inetAddress instanceof Inet4Address && !inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }
}
