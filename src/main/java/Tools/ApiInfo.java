/*
 * Static address strings for the remote service: base, image base and one relative endpoint path.
 */
package Tools;

public class ApiInfo {
    public static String baseUrl= "http://service.example/api/";
    public static String imageUrl="http://service.example/";
    public static String secimleriGetir= "values/secimleriGetir";
}
