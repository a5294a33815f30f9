// Stand-in for AndEngine's IEntity (org.andengine.entity.IEntity): the members the app calls through the interface.
package k.a.c;

public interface b_2 {
    float X();

    float f0();

    void p(float degrees);
}
