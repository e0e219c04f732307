package app.availability;

public abstract class KnownCertificates {
    public static final HashedCertificate[] certificates = {CertificateConstants.primary, CertificateConstants.secondary};
}
