package unnamed;

/**
 * One frame of the picker: its drawable id.
 */
public class FrameModel {
    private int imageResource;

    public int getImageResource() {
        return imageResource;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }
}
