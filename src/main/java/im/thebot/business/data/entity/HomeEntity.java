/*
 * Pairs an int image value with a content string; the image can be replaced later, while content
 * is fixed by the constructor.
 */
package im.thebot.business.data.entity;

public class HomeEntity {
    private int image;

    private String content;

    public void setImage(int image) {
        this.image = image;
    }

    public int getImage() {
        return image;
    }

    public String getContent() {
        return content;
    }

    public HomeEntity(int image, String content) {
        this.image = image;
        this.content = content;
    }
}
