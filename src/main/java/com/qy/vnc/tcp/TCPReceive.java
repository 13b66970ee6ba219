/*
 * Runs one TCP exchange on its own thread and picks a mode from callbacktype when started: 0 sends
 * the payload once, 1 resends it every INTERVAL_TIME until the socket closes, and 2 polls the
 * socket each second for incoming bytes. Every mode first calls buildConnect, which keeps the
 * given socket if it is connected and open, and otherwise opens a new one to IPAddress and Port.
 * The shared isSuccess flag carries the connect outcome into the send or receive step. Failures go
 * to the UDPResponseCallback as null data with false, and received bytes go to the same callback
 * with true.
 */
package com.qy.vnc.tcp;

import android.util.Log;

import com.qy.vnc.web2.MLog;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *
 *  通过 tcp socket 发送请求，并接收数据。
 * */
public class TCPReceive extends Thread {
    /**
     * Socket used by every mode; buildConnect may replace it with a fresh connection, so later
     * steps read this field rather than the constructor argument.
     */
    private Socket connectsocket;
    private byte[] acceptdata;
    private byte[] senddata;
    /**
     * Gets failure reports and received data; only the first constructor sets it.
     */
    private UDPResponseCallback mUDPResponseCallback;
    private int Port;
    private String IPAddress;
    /**
     * Set by buildConnect, cleared by a failed write, and set again when acceptdata delivers
     * bytes; the send steps run only while it is true.
     */
    private boolean isSuccess=false;
    private String lastResult;
    private int callbacktype;
    /**
     * Delay between repeated sends in mode 1: 15 × 1000 = 15000 ms.
     */
    private static long INTERVAL_TIME=15*1000;

    public TCPReceive(UDPResponseCallback mUDPResponseCallback,Socket connectsocket,String IPAddress, int Port,byte[] senddata,int callbacktype) {
        this.connectsocket = connectsocket ;
        this.IPAddress=IPAddress;
        this.Port=Port;
        this.mUDPResponseCallback=mUDPResponseCallback;
        this.senddata=senddata;
        this.callbacktype=callbacktype;
    }

    /**
     * Same as the first constructor but without a callback; senddata skips its failure report when
     * the callback is null.
     */
    public TCPReceive(Socket connectsocket,String IPAddress, int Port,byte[] senddata,int callbacktype) {
        this.connectsocket = connectsocket ;
        this.IPAddress=IPAddress;
        this.Port=Port;
        this.senddata=senddata;
        this.callbacktype=callbacktype;
    }

    @Override
    public void run() {
        // A callbacktype other than 0, 1 or 2 makes the thread end without connecting.
        if(callbacktype==0){
            onebyone();
        }else if(callbacktype==1){
            moretomore();
        }else if (callbacktype==2){
            equitupload();
        }
    }

    /**
     * 一对一的应答模式。处理最普通，最简单的发送。
     * */
    public void onebyone(){
        buildConnect();
        if(isSuccess){
            senddata(senddata,connectsocket);
        }
    }

    /**
     * 每隔 INTERVAL_TIME 重复发送数据，直到 socket 关闭。
     * */
    public void moretomore(){
        buildConnect();
        // The loop ends only when the socket reports closed; a failed write closes it inside
        // senddata, so the next pass breaks out.
        while (true){
            try {
                if(connectsocket.isClosed()){
                    break;
                }
                if(isSuccess){
                    senddata(senddata,connectsocket);
                }
                // An interrupt is caught and logged, so it cuts one wait short but does not stop
                // the loop.
                sleep(INTERVAL_TIME);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void equitupload(){
        buildConnect();
        // Polling starts only after a successful connect, and nothing is sent in this mode.
        if(isSuccess){
            while (true){
                try {
                    // Waits one second before each read, so pending bytes are collected at most
                    // once per second.
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Log.i("Data","接收数据");
                // A closed socket is the only way out of this loop.
                if(!connectsocket.isClosed()) {
                    acceptdata(connectsocket);
                    Log.i("Data","接收响应数据结束++++++++++++++++");
                }else {
                    break;
                }
            }
        }
    }


    public void buildConnect(){
        try {

            Log.i("Data"," socket begin connect ++++++++++");
            Log.i("Data","tcp connect ,ip = "+IPAddress+"Port = "+Port);
            Log.i("Data","connectsocket.isConnected="+connectsocket.isConnected());
            Log.i("Data","connectsocket.isClosed="+connectsocket.isClosed());
            Log.i("Data","connectsocket.isInputShutdown="+connectsocket.isInputShutdown());
            Log.i("Data","connectsocket.isOutputShutdown="+connectsocket.isOutputShutdown());
            Log.i("Data","连接请求已发送");
            // A new socket is needed when the given one was never connected or has since been
            // closed.
            if (!(connectsocket.isConnected())||connectsocket.isClosed()){

               try {
                    Log.i("Data","断开连接，重新连接");
                     sleep(1000);
                    // The Socket constructor connects at once and throws IOException on failure,
                    // which the outer catch reports as a failed response.
                    connectsocket=new Socket(IPAddress, Port);
                    if ( !connectsocket.isConnected()||connectsocket.isClosed()){
                        Log.i("Data","尝试重新连接失败");
                        isSuccess=false;
                        mUDPResponseCallback.onResponse(null,isSuccess);
                    }else {
                        Log.i("Data","尝试重新连接成功");
                        isSuccess=true;
                    }
                } catch (InterruptedException e) {
                    isSuccess=false;
                    mUDPResponseCallback.onResponse(null,isSuccess);
                    e.printStackTrace();
                }

            }else {
                Log.i("Data","连接成功，准备发送信息");
                isSuccess=true;
            }
        } catch (IOException e) {
            isSuccess=false;
            mUDPResponseCallback.onResponse(null,isSuccess);
            e.printStackTrace();
        }
    }

    public void senddata(byte[] senddata,Socket socket){
        // Locks this instance so that writes made through the same object do not interleave.
        synchronized(this) {
            try  {
                BufferedReader br;
                ByteArrayInputStream byteArrayinputstream = new ByteArrayInputStream(senddata);
                if (byteArrayinputstream != null) {
                    br = new BufferedReader(new InputStreamReader(byteArrayinputstream));
                    SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Log.i("Data","向服务器发送数据"+",发送时间="+df.format(new Date()));
                    // A socket that is already closed gets no write, and isSuccess is left
                    // unchanged here.
                    if (socket.isClosed()){
                        socket.close();
                   }else {

                        // Writes the payload bytes unchanged to the socket's output stream.
                        socket.getOutputStream().write(senddata);

                        Log.i("Data","获取输出流成功");
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A write failure clears isSuccess and closes the socket, and that closed state is
                // what ends the moretomore loop.
                isSuccess=false;
                try {
                    socket.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
                // Guards the report for objects built with the second constructor, which has no
                // callback.
                if (mUDPResponseCallback != null) {
                    mUDPResponseCallback.onResponse(null,isSuccess);
                }
            }
        }
    }

    /**
     * Reads whatever bytes are already buffered without waiting for more, hands them to the
     * callback and returns them; returns null when nothing is pending, the socket is not
     * connected, or the read throws.
     */
    public byte[] acceptdata(Socket connectsocket){
        byte[] dataarray=null;
        InputStream is=null;
        try {
            if ( connectsocket.isConnected()){
                if (!connectsocket.isInputShutdown()){
                    is=connectsocket.getInputStream();
                    int length = is.available(); //这个方法表示这个流里面还有多少字节可读
                    MLog.s("Data","接收到的字节数"+length);
                    // With 0 bytes pending, nothing is read or reported on this pass and null is
                    // returned.
                    if(length>0) {
                        dataarray=new byte[length];
                        // Reads the pending bytes into an array sized to the available count.
                        is.read(dataarray);
                        if(dataarray!=null){
                            isSuccess=true;
                            Log.i("Data","the lastresult="+lastResult);
                            mUDPResponseCallback.onResponse(dataarray,isSuccess);
                        }
                    }
                }else {
                    // A shut-down input side is reported as a failure with null data.
                    isSuccess=false;
                    Log.i("Data","connectsocket 失败 isInputShutdown=false");
                    mUDPResponseCallback.onResponse(null,isSuccess);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return dataarray;
    }
}
