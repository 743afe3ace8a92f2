/*
 * Carries the user, password, umid and channel number used to open a connection to one device. All
 * four are set together in the constructor and can be changed later through the setters. toString
 * renders the four fields under labels that differ from the field names, such as dev_ch_num for
 * channelNum.
 */
package app.model;

/**
 * 设备连接参数
 */

public class DevConnParam {

    private String user;        //用户名
    private String password;    //密码
    private String umid;        //UMID号
    private int channelNum;      //通道号

    /**
     * No argument is checked; null strings and any channel number are stored as given.
     */
    public DevConnParam(String user, String password, String umid, int channelNum) {
        this.user = user;
        this.password = password;
        this.umid = umid;
        this.channelNum = channelNum;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public String getPassword() {
        return password;
    }

    public String getUmid() {
        return umid;
    }

    public String getUser() {
        return user;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUmid(String umid) {
        this.umid = umid;
    }

    public void setUser(String user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "DevConnParamBean{" +
                "dev_user='" + user + '\'' +
                ", dev_passwd='" + password + '\'' +
                ", dev_umid='" + umid + '\'' +
                ", dev_ch_num=" + channelNum +
                '}';
    }
}
