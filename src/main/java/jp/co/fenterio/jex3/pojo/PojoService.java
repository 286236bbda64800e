/*
 * Builds fixed sample Person and Person2 records in memory, with no storage or lookup behind them.
 * findPerson copies the given id into a single Scott record, or throws a MessageException for id
 * 0. findPeople and findPeopleAsList fill the same two records, Scott with id 123 and Adam with id
 * 223, into lists of Person and Person2. findPeopleAsArray reuses the Person2 list and returns it
 * as an array.
 */
package jp.co.fenterio.jex3.pojo;

import flex.messaging.MessageException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PojoService {
    // 1つのPersonを返す
    public Person findPerson(long socialId) {
        // Zero is the only id rejected here, so negative ids still yield a record.
        if (socialId == 0) {
            System.out.println("socialId: " + socialId);

            Map<String, String> map = new HashMap<String, String>();
            map.put("a", "aaaa");
            map.put("b", "BBBB");

            // The SocialIdInvalidException is the cause and carries the message, and
            // setExtendedData attaches the a/b map to the exception before it is thrown.
            MessageException ex = new MessageException(
                    new SocialIdInvalidException("IDが無効な値です."));
            ex.setExtendedData(map);
            throw ex;
        }

        Person person = new Person();
        person.socialId = socialId;
        person.name = "Scott";
        person.age = 30;
        // A BigDecimal built from the int 150000 is exact, with scale 0.
        person.salary = new BigDecimal(150000);

        Calendar c = Calendar.getInstance();
        // Hour, minute and second keep the current time of day.
        c.set(2008, Calendar.SEPTEMBER, 15);
        person.birthday = c.getTime();

        person.address = "hogehoge";

        return person;
    }

    // 複数のPersonを返す
    public List<Person> findPeople() {
        // サンプルのために一時的なリストを作成する
        List<Person> ret = new ArrayList<Person>();

        Person person = new Person();
        person.socialId = 123;
        person.name = "Scott";
        person.age = 30;
        person.salary = new BigDecimal(150000);

        Calendar c = Calendar.getInstance();
        // Each call builds fresh records, so their birthdays carry the time of day of that call.
        c.set(2008, Calendar.SEPTEMBER, 15);
        person.birthday = c.getTime();

        person.address = "hogehoge";

        ret.add(person);

        Person person1 = new Person();
        person1.socialId = 223;
        person1.name = "Adam";
        person1.age = 40;
        person1.salary = new BigDecimal(250000);

        Calendar c1 = Calendar.getInstance();
        c1.set(2008, Calendar.SEPTEMBER, 15);
        person1.birthday = c1.getTime();

        person1.address = "mohogehoge";

        ret.add(person1);

        return ret;
    }

    // 複数のPerson2を返す
    public List<Person2> findPeopleAsList() {
        // サンプルのために一時的なリストを作成する
        List<Person2> ret = new ArrayList<Person2>();

        Person2 person = new Person2();
        person.socialId = 123;
        person.name = "Scott";
        person.age = 30;
        person.salary = new BigDecimal(150000);

        Calendar c = Calendar.getInstance();
        c.set(2008, Calendar.SEPTEMBER, 15);
        person.birthday = c.getTime();

        person.address = "hogehoge";

        ret.add(person);

        Person2 person1 = new Person2();
        person1.socialId = 223;
        person1.name = "Adam";
        person1.age = 40;
        person1.salary = new BigDecimal(250000);

        Calendar c1 = Calendar.getInstance();
        c1.set(2008, Calendar.SEPTEMBER, 15);
        person1.birthday = c1.getTime();

        person1.address = "mohogehoge";

        ret.add(person1);

        return ret;
    }

    // 複数のPerson2を配列として返す
    public Person2[] findPeopleAsArray() {
        // Passing a zero-length array makes toArray allocate a new Person2 array sized to the
        // list, which here holds 2 entries.
        return findPeopleAsList().toArray(new Person2[0]);
    }
}
