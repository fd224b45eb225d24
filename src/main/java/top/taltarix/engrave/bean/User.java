/*
 * Holds a user as returned by the API: identity, profile fields, contact details, a token with
 * expiry values, score and timestamps.
 */
package top.taltarix.engrave.bean;

/**
 * 用户实体类
 */
@SuppressWarnings("unused")
public class User {

    /**
     * API Response Data
     */
    public Integer id;
    public String username;
    public String nickname;
    public String mobile;
    public String avatar;
    public String email;
    public String token;
    public Integer userId;
    public Integer score;
    public Integer expiresIn;
    public int age;
    public int gender;
    public Long jointime;
    public Long createtime;
    public Long expiretime;

}
