/*
 * Three int fluency measures, each bound to the JSON key of the same name.
 */
package raz.syrorio.razcommonlib.entity;

import com.google.gson.annotations.SerializedName;

public class Fluency {

    @SerializedName("pause")
    public int pause;
    @SerializedName("speed")
    public int speed;
    @SerializedName("overall")
    public int overall;
}
