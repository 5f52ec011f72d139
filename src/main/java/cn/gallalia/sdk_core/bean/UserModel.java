/*
 * Holds the logged-in user for the whole process as one lazily created instance. Setters store the
 * main account (id, token, name, age status, real-name data, avatar) and a separate id/token pair
 * for the small account. RequestParamUtil reads the user id and token from this instance for each
 * request, so whatever is set here goes out with every call.
 */
package cn.gallalia.sdk_core.bean;

/**
 * The logged-in user held in memory: the main account and the small account played with.
 */
public class UserModel {
    /**
     * Created on the first getInstance call and then reused, so every caller reads and writes the
     * same fields.
     */
    private static UserModel instance;

    /**
     * Until it is set, userId is 0 and token is null, and RequestParamUtil sends them that way.
     */
    private int userId;
    private String token;
    private String username;
    private int ageStatus;
    private String idCard;
    private String realName;
    private String headImg;
    /**
     * smallId and smallToken are kept apart from userId and token, and nothing here copies one
     * pair into the other.
     */
    private int smallId;
    private String smallToken;

    private UserModel() {
    }

    public static UserModel getInstance() {
        if (instance == null) {
            instance = new UserModel();
        }
        return instance;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getAgeStatus() {
        return ageStatus;
    }

    public void setAgeStatus(int ageStatus) {
        this.ageStatus = ageStatus;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getSmallId() {
        return smallId;
    }

    public void setSmallId(int smallId) {
        this.smallId = smallId;
    }

    public String getSmallToken() {
        return smallToken;
    }

    public void setSmallToken(String smallToken) {
        this.smallToken = smallToken;
    }
}
