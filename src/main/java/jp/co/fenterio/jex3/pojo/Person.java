/*
 * One person's record in public fields, matched by class and field name in the remoting test's
 * checks.
 */
package jp.co.fenterio.jex3.pojo;

import java.math.BigDecimal;
import java.util.Date;

public class Person {
    public long socialId;
    public String name;
    public int age;
    public BigDecimal salary;
    public Date birthday;
    public String address;
}
