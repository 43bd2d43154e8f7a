package Models;

import java.util.ArrayList;

/**
 * The app's shared state: the dictionary, the downloaded choices and links, and what the user has
 * picked on each screen.
 */
public class ModelList {
    public static ArrayList<BilgilerModel> list = new ArrayList<>();
    public static BilgilerModel secilenBilgi;
    public static BilgilerModel secilenBilgi2;
    public static int secilenTur;

    public static ArrayList<SecimlerModel> secimlerList = new ArrayList<>();
    public static ArrayList<SecimlerBaglantiModel> secimlerBaglantiList = new ArrayList<>();

    public static SecimlerBaglantiModel selectedElasticityBaglanti = new SecimlerBaglantiModel();
    public static SecimlerBaglantiModel selectedWeightBaglanti = new SecimlerBaglantiModel();
    public static SecimlerBaglantiModel selectedCompositionBaglanti = new SecimlerBaglantiModel();
    public static SecimlerBaglantiModel selectedDyeingMethodBaglanti = new SecimlerBaglantiModel();
    public static SecimlerBaglantiModel selectedFinishBaglanti = new SecimlerBaglantiModel();

    /**
     * Fills list with the dictionary: tur 1 denim terms, tur 2 sustainability terms. The list is
     * cleared first, so calling it again does not repeat entries.
     */
    public static void BilgileriDoldur() {
        list.clear();
        list.add(new BilgilerModel(1, 1, "Selvedge", "Denim woven on a shuttle loom, whose self-finished edge does not fray.", "bilgi_denim"));
        list.add(new BilgilerModel(2, 1, "Indigo", "The blue dye of denim. It sits on the surface of the yarn and fades with wear.", "bilgi_denim"));
        list.add(new BilgilerModel(3, 1, "Twill", "The diagonal weave of denim: the weft passes under two or more warp threads.", "bilgi_denim"));
        list.add(new BilgilerModel(4, 1, "Raw Denim", "Denim that is neither washed nor distressed after dyeing.", "bilgi_denim"));
        list.add(new BilgilerModel(5, 2, "Organic Cotton", "Cotton grown without synthetic pesticides or fertilisers.", "bilgi_sustainability"));
        list.add(new BilgilerModel(6, 2, "Water Footprint", "The fresh water used to grow, dye and finish a garment.", "bilgi_sustainability"));
        list.add(new BilgilerModel(7, 2, "Recycled Fibre", "Fibre recovered from worn garments or cutting waste and spun again.", "bilgi_sustainability"));
    }
}
