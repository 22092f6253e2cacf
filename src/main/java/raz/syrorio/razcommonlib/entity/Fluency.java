package raz.syrorio.razcommonlib.entity;

import com.google.gson.q.c_2;

/**
 * Three whole-number fluency scores; each annotation names its key.
 */
public class Fluency {

    @c_2("pause")
    public int pause;
    @c_2("speed")
    public int speed;
    @c_2("overall")
    public int overall;
}
