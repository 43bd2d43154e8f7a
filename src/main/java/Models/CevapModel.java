/*
 * Reply record filled by JsonTools.parseCevapModel; fields stay null when parsing fails.
 */
package Models;

public class CevapModel {
    public Boolean sonuc;
    public String mesaj;
    public Object ek;
}
