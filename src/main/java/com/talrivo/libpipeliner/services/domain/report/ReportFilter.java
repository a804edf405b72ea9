package com.talrivo.libpipeliner.services.domain.report;

import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.util.date.DateNoTime;
import com.talrivo.libpipeliner.util.date.PeriodType;

import java.io.Serializable;
import java.util.List;

/**
 * The dashboard's report filter. periodFrom and periodTo matter only for PeriodType.Custom, and
 * clientIds only while useClientIds is set. The lists are kept by reference.
 */
public class ReportFilter implements Serializable {

    public PeriodType periodType;
    public DateNoTime periodFrom;
    public DateNoTime periodTo;
    public List<Uuid> pipelineIds;
    public boolean useClientIds;
    public List<Uuid> clientIds;
    public List<Uuid> salesUnitIds;

    public ReportFilter(PeriodType periodType, DateNoTime periodFrom, DateNoTime periodTo, List<Uuid> pipelineIds, boolean useClientIds, List<Uuid> clientIds, List<Uuid> salesUnitIds) {
        this.periodType = periodType;
        this.periodFrom = periodFrom;
        this.periodTo = periodTo;
        this.pipelineIds = pipelineIds;
        this.useClientIds = useClientIds;
        this.clientIds = clientIds;
        this.salesUnitIds = salesUnitIds;
    }
}
