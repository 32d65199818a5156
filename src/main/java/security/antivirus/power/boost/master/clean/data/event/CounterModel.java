package security.antivirus.power.boost.master.clean.data.event;

public class CounterModel {

    private int count;

    public int getCount() {
        return count;
    }

    /**
     * Returns this so calls can be chained.
     */
    public CounterModel setCount(int count) {
        this.count = count;
        return this;
    }

    /**
     * Same as setCount: the float-ball service switches on getCount.
     */
    public CounterModel setType(int type) {
        return setCount(type);
    }
}
