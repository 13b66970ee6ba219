package com.qy.vnc.lib;

/**
 * Java binding to the native "udt" library; every native method fails with UnsatisfiedLinkError
 * unless an instance was constructed first.
 */
public class UdtApi {

	public static final int E_NULL = 0;
	public static final int E_LOGIN = 0x0001;  //登录数据
	public static final int E_LOGIN_ACK = 0x0002;  //登录响应
	public static final int E_LOGOUT = 0x0005;  //退出数据
	public static final int E_LOGOFF = 0x0006;  //注销数据
	/**
	 * Shares the value 0 with E_NULL, so a zero type code cannot tell "no data" from a heartbeat.
	 */
	public static final int E_NOP = 0x0000;     //心跳或空数据
	public static final int E_LAN_ADDR = 10;    //局域网地址
	public static final int E_WAN_ADDR = 11;    //广域网地址
	public static final int E_GET_FRIEND = 20;  //获取联系人
	public static final int E_GET_ACCOUNT = 22; //获取指定用户信息
	public static final int E_GET_ACCOUNTT_ACK = 23;  //获取用户响应
	public static final int E_GET_ACCOUNT_UID = 24;  //网络地址
	
	public static final int E_LINK_USER = 0x001F;  //链接指定登录用户
	public static final int E_LINK_USER_ACK = 0x0020;
	public static final int E_TCP_LINK = 0x0046;  //TCP 链接

	public static final int E_TRANSFER = 0x0032;
	public static final int E_TRANSFER_PORT = 0x003c;

	public static final int E_VNC = 0x002D;     //Vnc远程协助
	public static final int E_TEXT = 0x0028;    //文本类型
	/**
	 * Option names passed as optname to setSockOpt; numbering restarts here and overlaps the
	 * message type codes above.
	 */
	public static final int UDT_SNDSYN = 1;   //connect + accept 阻塞发送
	public static final int UDT_RCVSYN = 2;   //connect + accept 阻塞接收
	public static final int UDT_CC = 3;      //自定义拥塞控制类
	public static final int UDT_FC = 4;      //flow control window size
	public static final int UDT_SNDBUF = 5;
	public static final int UDT_RCVBUF = 6;
	public static final int UDT_LINGER = 7; //after closing, linger period in ms for unsent data
	public static final int UDP_SNDBUF = 8;     // UDP socket send buffer size
	public static final int UDP_RCVBUF = 9;

	//the following write-only flags for setSockOpt (conn setup)
	public static final int UDT_MAXMSG = 10;   //maximum pkt size,0,1,1400
	public static final int UDT_MSGTTL = 11;   //message time to live
	public static final int UDT_RENDEZVOUS = 12;  //rendezvous connection mode
	public static final int UDT_SNDTIMEO = 13; //blocking send timeout in ms
	public static final int UDT_RCVTIMEO = 14; // blocking recv timeout in ms
	public static final int UDT_REUSEADDR = 15; //reuse an existing port or create a new one, register a socket to a rendezvous queue

	//the following read-only flags for getSockOpt (perf monitoring). 
	public static final int UDT_MAXBW = 16;  //maximum bandwidth cap (bytes per sec) of a UDT connection 
	public static final int UDT_STATE = 17;  //socket state
	public static final int UDT_EVENT = 18;  //pending event for a socket
	public static final int UDT_SNDDATA = 19; //size of data in the sending buffer
	public static final int UDT_RCVDATA = 20; //size of data availabe for recv

	public UdtApi() {
		// Loads the library on each construction; repeat loads in the same class loader are
		// ignored by the JVM.
		System.loadLibrary("udt");
	}

	/**
	 * Returns the handle that the other socket methods take as u.
	 */
	public native int socket();

	public native String string(char chars);

	public native int beep(int u);

	public native int error();

	public native String errorMessage();

	public native boolean cleanup();

	public native boolean startup();

	public native UdtLastError getLastError();

	/* connect to a remote peer, fill in its port and address*/
	public native int connect(int u, int family, String remoteAddr);

	public native boolean bind(int u, String addr, int upd_port);

	public native boolean listen(int u, int backlog);

	public native boolean waitSendFinish(int u);

	/* Receive incoming data pkt.
    return the number of bytes received;
    return -1 if error occurs.*/
	public native int recv(int u, byte[] recvBuf, int UDT_RCVSYN, int len, int flags);
	public native byte[] recv2(int u);
	/* Send the data to peer side
    return total bytes sent;
    return -1 if error occurs.*/
	public native int send(int u, byte[] sendBuf, int UDT_SNDSYN, int len, int flags);

	public native boolean setSockOpt(int u, int level, int optname, int optval);

	public native char transformChars(int num, String str);

	public native boolean close(int u);

	// 发起局域网登陆命令函数
	public native long[] sendLoginServer(int u, String name, String pwd,String publicIp,int publicPot,String LAN);

	public native byte[] getConnectServerInfo(String userName,String password);

	public native byte[] getLoginInfo(String userName,String passWord,String lanIp);

	public native byte[] getServerTransferInfo(String userName,String remoteDeskSN);

	public native byte[] getTCPBytes(String userName,String passWord);

	public native int sendLoginServer(byte[] sendBuf, byte[] recvBuf) ;
	// 解析head

	public native long[] getHeadInfo(byte[] recvBuf);

	public native int head(byte[] recvBuf, int length) ;
	// 解析内网信息

	public native long[] getInternalInfo(byte[] recvBuf);
	// 解析中转信息

	public native long[] getServerTransferAskInfo(byte[] recvBuf);

	public native long[] getLoginSuccessInfo(byte[] recvBuf);
	// 穿透内网返回信息或登陆信息

	public native int loginStatus(byte[] recvBuf);

	public native int getRemoteServer(int u, String op);

}
