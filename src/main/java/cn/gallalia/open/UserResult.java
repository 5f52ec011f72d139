/*
 * A plain holder for a login outcome handed to the game: a result code, the account id and token,
 * and the real-name fields. Setters store each value and getters return it unchanged, with no
 * check or conversion.
 */
package cn.gallalia.open;

/**
 * What the game's LoginCallback receives: the result code, the account handed to the game and
 * its real-name data.
 */
public class UserResult {
    private int resultCode;
    /**
     * userId is a String here, unlike the int user id that UserModel keeps.
     */
    private String userId;
    private String token;
    private String realName;
    private String idCard;
    private int ageStatus;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public int getAgeStatus() {
        return ageStatus;
    }

    public void setAgeStatus(int ageStatus) {
        this.ageStatus = ageStatus;
    }
}
