/*
 * Builds a POST request to the v1/images:annotate path with an AnnotateImagesBody as content and
 * AnnotateImagesResponse as the reply type. Each of the four setter overrides routes to the
 * parent's setParameter and casts the result back to this class. The service comes from the given
 * ImagesResource.
 */
package ocr.text;

public final class AnnotateImagesRequest extends VisionRequest<AnnotateImagesResponse> {

    public AnnotateImagesRequest(ImagesResource client, AnnotateImagesBody content) {
        super(client.service, "POST", "v1/images:annotate", content, AnnotateImagesResponse.class);
    }


    @Override
    public final GenericRecord set(String str, Object obj) {
        return (AnnotateImagesRequest)super.setParameter(str, obj);
    }


    @Override
    public final ClientRequest setField(String str, Object obj) {
        return (AnnotateImagesRequest)super.setParameter(str, obj);
    }


    @Override
    public final ServiceRequest setValue(String str, Object obj) {
        return (AnnotateImagesRequest)super.setParameter(str, obj);
    }


    @Override
    public final VisionRequest setParameter(String str, Object obj) {
        return (AnnotateImagesRequest)super.setParameter(str, obj);
    }

}
