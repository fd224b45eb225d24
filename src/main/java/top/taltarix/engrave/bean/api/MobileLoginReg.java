/*
 * Reports whether a mobile sign-in logged in an existing user or registered a new one, plus that
 * user.
 */
package top.taltarix.engrave.bean.api;

import top.taltarix.engrave.bean.User;

public class MobileLoginReg {

    public boolean login;  //true--login ,false--register


    public User user;

}
